package com.daltaria.commonlibrary.basemvp.presenter;

/**
 * Marker for the presenter side of a view delegate (the type argument of AppDelegate).
 */
public interface IPresent {
}
