/*
 * Stand-in for Flutter's host activity. The Flutter engine is not part of this build: this plain
 * Activity only lets the app's MainActivity start.
 */
package io.flutter.embedding.android;

import android.app.Activity;

/**
 * Shows an empty window, unlike Flutter's, which renders Dart UI.
 */
public class FlutterActivity extends Activity {
}
