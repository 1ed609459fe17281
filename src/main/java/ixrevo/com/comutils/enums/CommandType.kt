/*
 * Kinds of command; isDisconnect is true only for DISCONNECT.
 */
package ixrevo.com.comutils.enums

enum class CommandType {
    CONNECT, DISCONNECT, OTHER_COMMAND;

    val isDisconnect get() = this == DISCONNECT
}
