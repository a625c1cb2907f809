/*
 * Empty base type with no fields or methods of its own.
 */
package com.samsung.srctj.beanbase;

public class BaseContentItem {
}
