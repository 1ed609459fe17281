/*
 * Lists the two update delivery kinds, notification and indication.
 */
package com.ixrevo.managers.bleManager.CoreBLE

enum class NotificationType { NOTIFICATION, INDICATION }
