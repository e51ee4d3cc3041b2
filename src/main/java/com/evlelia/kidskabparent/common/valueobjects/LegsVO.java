/*
 * Declares LegsVO with no fields and no methods.
 */
package com.evlelia.kidskabparent.common.valueobjects;

public class LegsVO {
}
