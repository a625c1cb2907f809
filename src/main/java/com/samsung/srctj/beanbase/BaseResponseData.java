package com.samsung.srctj.beanbase;

/**
 * Base of the response payloads.
 */
public class BaseResponseData {
}
