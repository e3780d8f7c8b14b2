package cn.zenvanix;
// SKELETON: replaced by issue 5
public class AddFood extends MainHealth {
}
