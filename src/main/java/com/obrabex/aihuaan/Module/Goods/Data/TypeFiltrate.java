package com.obrabex.aihuaan.Module.Goods.Data;

/**
 * Filter and sort choices. The trailing comments give each constant's label.
 */
public enum TypeFiltrate {
    ALL,//全部
    NEAR,//离我最近
    SMARTSORT,//智能排序
    FILTRATE//智能筛选
}
