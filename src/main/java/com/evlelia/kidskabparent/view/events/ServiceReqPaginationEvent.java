/*
 * Has no members; its type is the only information it carries.
 */
package com.evlelia.kidskabparent.view.events;

public class ServiceReqPaginationEvent {
}
