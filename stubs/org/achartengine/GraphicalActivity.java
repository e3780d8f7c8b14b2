package org.achartengine;
// SKELETON: replaced by issue 4
import android.app.Activity;
public class GraphicalActivity extends Activity {
}
