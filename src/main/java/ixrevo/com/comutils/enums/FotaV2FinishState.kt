/*
 * Finish reasons, each paired with a fixed Int value, from 0 for not finished up to 8 for an
 * internal error.
 */
package ixrevo.com.comutils.enums

enum class FotaV2FinishState(val value: Int) {
    FINISH_REASON_NOT_FINISHED(0),
    FINISH_REASON_LOAD_NEW_VERSION(1),
    FINISH_REASON_LOAD_OLD_VERSION(2),
    FINISH_REASON_TIMEOUT(3),
    FINISH_REASON_ERROR_BAD_COMMAND(4),
    FINISH_REASON_ERROR_BAD_SEQ_NUM(5),
    FINISH_REASON_ERROR_BAD_SIZE(6),
    FINISH_REASON_ERROR_BAD_CRC(7),
    FINISH_REASON_ERROR_INTERNAL(8)

}
