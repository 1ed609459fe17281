package com.ixrevo.utils

import com.ixrevo.MyApp
import com.ixrevo.data.AppDatabase
import com.ixrevo.data.BandWifi
import com.ixrevo.data.BandWifiProfile
import com.ixrevo.managers.LocalDbManager
import com.ixrevo.managers.bleManager.CoreBLE.EMCommand
import com.ixrevo.services.bluetoothManager.constants.storeWIFI
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AESCryptTest {

    @Before
    fun noDatabaseOpenYet() {
        AppDatabase.destroyInstance() // the static instance outlives a test's files
    }

    @After
    fun closeDatabase() {
        AppDatabase.getAppDatabase(MyApp.instance).close()
        AppDatabase.destroyInstance()
    }

    /**
     * The profile screens save the password encrypted; the band configuration sends the decrypted
     * password in the SET_NETWORK command, after the profile has been read back from the database.
     */
    @Test
    fun wifiPasswordSavedInAProfileIsEncryptedAndSentToTheBandInPlainText() {
        val password = "pässword 42"
        val profile = BandWifiProfile(
            name = "Home",
            isManualCreation = true,
            wifis = arrayListOf(BandWifi(ssid = "HomeNet", password = AESCrypt.encrypt(password)))
        )
        LocalDbManager.getInstance().insertAll(profile)
        AppDatabase.getAppDatabase(MyApp.instance).close()
        AppDatabase.destroyInstance()

        val stored = LocalDbManager.getInstance().getAllBandWIFIProfile().single().wifis.single()
        assertEquals("HomeNet", stored.ssid)
        assertFalse(stored.password!!.contains(password))

        val command = EMCommand.storeWIFI(stored).value
        val plain = password.toByteArray()
        assertEquals(plain.size.toByte(), command[command.size - plain.size - 1])
        assertArrayEquals(plain, command.copyOfRange(command.size - plain.size, command.size))
    }

    /** Each encryption draws a fresh IV, so equal passwords are stored differently; empty stays empty. */
    @Test
    fun equalTextsEncryptDifferentlyAndEmptyStaysEmpty() {
        val first = AESCrypt.encrypt("secret")
        val second = AESCrypt.encrypt("secret")
        assertNotEquals(first, second)
        assertEquals("secret", AESCrypt.decrypt(first))
        assertEquals("secret", AESCrypt.decrypt(second))
        assertEquals("", AESCrypt.encrypt(""))
        assertEquals(0, EMCommand.storeWIFI(BandWifi("Open", null)).value.last().toInt())
    }
}
