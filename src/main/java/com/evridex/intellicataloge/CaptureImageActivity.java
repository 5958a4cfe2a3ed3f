/*
 * Screen that adds nothing to BaseActivity and inherits all of its behaviour.
 */
package com.evridex.intellicataloge;

public class CaptureImageActivity extends BaseActivity {
}
