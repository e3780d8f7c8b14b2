package cn.zenvanix;
// SKELETON: replaced by issue 8
public class ToolsZengzhi extends MainHealth {
}
