/*
 * Defines an Android activity that adds nothing to FlutterActivity's inherited behaviour.
 */
package com.lorvelia.decoration_house

import io.flutter.embedding.android.FlutterActivity

class MainActivity: FlutterActivity()
