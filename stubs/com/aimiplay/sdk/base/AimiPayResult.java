/* Stand-in for the aimiplay platform SDK: the answer to an order. */
package com.aimiplay.sdk.base;

public class AimiPayResult {
    private final int errorCode;
    private final String result;

    public AimiPayResult(int errorCode, String result) {
        this.errorCode = errorCode;
        this.result = result;
    }

    public int getErrorCode() { return errorCode; }

    public String getResult() { return result; }
}
