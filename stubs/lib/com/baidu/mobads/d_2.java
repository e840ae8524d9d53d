// Stand-in for the Baidu ads SDK (com.baidu.mobads.d_2, names as the app uses them): hears about ads in a web page.
package com.baidu.mobads;

public interface d_2 {
    void a(int code, String message);

    void b(int code, String message);
}
