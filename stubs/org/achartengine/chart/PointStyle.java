package org.achartengine.chart;
// SKELETON: replaced by issue 4
public enum PointStyle { CIRCLE }
