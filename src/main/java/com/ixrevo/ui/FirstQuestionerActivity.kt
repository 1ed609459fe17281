/*
 * Stores the user data set through Configuration, then reports RESULT_OK and finishes at once, so
 * its layout is hardly ever seen.
 */
package com.ixrevo.ui

import android.os.Bundle
import com.ixrevo.configuration.Configuration
import com.ixrevo.watcher.R

class FirstQuestionerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.first_questioneer_activity)
        Configuration.getInstance().userConfig.storeUserDataSet()
        setResult(RESULT_OK)
        finish()
    }

}
