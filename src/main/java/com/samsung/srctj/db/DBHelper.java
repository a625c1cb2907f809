package com.samsung.srctj.db;

/**
 * Only named as the type of a parameter that RequestCacheUtil always passes as null.
 */
public class DBHelper {
}
