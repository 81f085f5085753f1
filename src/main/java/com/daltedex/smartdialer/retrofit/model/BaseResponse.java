/*
 * A generic server reply that Gson fills: resultCode, plus the payload in result.
 */
package com.daltedex.smartdialer.retrofit.model;

public class BaseResponse<T> {
    public int resultCode;
    public T result;
}
