// Stand-in for Weex (not served here): the JS function a module answers.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
