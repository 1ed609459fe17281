package com.ixrevo.ui;

/**
 * The band debug / status screen: everything it shows and does is in DebugStatusActivityBase.
 */
public class DebugStatusActivity extends DebugStatusActivityBase {
}
