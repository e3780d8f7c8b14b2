package cn.zenvanix;
// SKELETON: replaced by issue 8
public class ToolsSanwei extends MainHealth {
}
