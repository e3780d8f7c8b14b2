/*
 * Screen that runs MainHealth's onCreate first, then sets the tools_zengzhi layout as its content.
 */
package cn.zenvanix;

import android.os.Bundle;

/**
 * 增值服务：只显示 tools_zengzhi 布局（服务介绍图片 zzimg），没有别的逻辑。
 */
public class ToolsZengzhi extends MainHealth {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_zengzhi);
	}
}
