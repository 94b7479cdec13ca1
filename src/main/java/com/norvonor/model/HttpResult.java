package com.norvonor.model;

/**
 * The server's reply envelope: errno, errmsg and the raw result value.
 */
public class HttpResult {

	private String errno;
	private String errmsg;
	private Object result;

	public String getErrno() {
		return errno;
	}

	public void setErrno(String errno) {
		this.errno = errno;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}
}
