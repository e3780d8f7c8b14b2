/*
 * Only displays the static tools_guwen layout over the MainHealth base setup.
 */
package cn.zenvanix;

import android.os.Bundle;

public class ToolsGuwen extends MainHealth {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_guwen);
        
    }
}
