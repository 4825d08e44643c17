package com.telmero.tenthclass

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Hosts the account screens (res/navigation/nav_account.xml), starting at the phone login. */
class AccountActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)
    }
}
