/*
 * Single-method callback that hands a listener a new title string.
 */
package com.ixrevo.statistics;

public interface IStatisticListener {
    void getNewTitle(String newTitle);
}
