// Stand-in for xUtils' HttpException: a transport failure with the HTTP status (0 for I/O errors).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private int exceptionCode;

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause.toString(), cause);
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
