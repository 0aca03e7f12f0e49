package com.dalvatra.boom.model

/**
 * 商品信息
 * goodsId 商品id
 * goodsType 商品类型
 * priceFen 商品价格
 * goodsName 商品名称
 */
data class GoodsConfigRes(
    val goodsId: String = "",
    val goodsName: String = "",
    val goodsType: Int = 0,
    val priceFen: Int = 0
) : BaseModel()
