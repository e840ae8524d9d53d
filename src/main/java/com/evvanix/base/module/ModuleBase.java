/*
 * Two-method contract: implementers provide init and release.
 */
package com.evvanix.base.module;

public interface ModuleBase {

    /**
     * 初始化
     */
    void init();

    /**
     * 回收
     */
    void release();
}
