/* Stand-in for Firebase's ktx entry point (com.google.firebase.ktx.Firebase), which the ktx
 * extensions of the other Firebase stand-ins hang on. */
package com.google.firebase.ktx

object Firebase
