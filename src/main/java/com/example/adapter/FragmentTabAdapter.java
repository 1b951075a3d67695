package com.example.adapter;

/**
 * 首页底部Tab的适配器：只作为OilPressActivity中未使用的字段类型出现，Tab的切换在OilPressActivity里直接完成。
 */
public class FragmentTabAdapter {

}
