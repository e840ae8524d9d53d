/*
 * Declares three setters taking Long hour, minute and second values, and three no-argument
 * setters.
 */
package com.evvanix.base.countdown;

public interface CountDownInterface {

    void setHour(Long hour);
    void setSecond(Long second);
    void setMinute(Long minute);
    void setMillisecond();
    void setMinuteAddsSecond();
    void setHourandMinuteandSecond();

}
