package com.evlaria.en.customer.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The sign-in screen every sign-in path starts.
 */
class LoginActivityHost : AppCompatActivity()
