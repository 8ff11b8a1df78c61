/*
 * Holds a product's detail answer read-only: display fields, image thumbnails, spec groups with
 * their selectable values, and SKU rows that give price and stock per value combination. Spec
 * values carry a client-side checked flag for the current choice, which parsing leaves false.
 * Since attr_value_items lists specId:valueId pairs in goods_specList order, comparing a selection
 * with a SKU row requires joining its pairs in that same order with ';' between them. Prices and
 * stock stay text.
 */
package com.shop.jjsp.bean;

import java.util.List;

/**
 * Product detail: {productModel:{productName,salePrice,img_url,video_url,productHtml,
 * imgList:[{img_thumb}], goods_specList:[{spec_name,value:[{spec_id,spec_value_id,
 * spec_value_name}]}], goodssukList:[{attr_value_items,sku_price,stock_num,sku_name}]}}.
 */
public class ProductDetailBean {
    private ProductModelBean productModel;

    public ProductModelBean getProductModel() {
        return productModel;
    }

    public static class ProductModelBean {
        private String productName;
        private String salePrice;
        private String img_url;
        private String video_url;
        private String productHtml;
        private List<ImgListBean> imgList;
        /**
         * One group per spec, each with its own values; the order of this list fixes the order of
         * pairs in every attr_value_items.
         */
        private List<GoodsSpecListBean> goods_specList;
        /**
         * One row per combination of spec values; null if the key is missing.
         */
        private List<GoodssukListBean> goodssukList;

        public String getProductName() {
            return productName;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getProductHtml() {
            return productHtml;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public List<GoodsSpecListBean> getGoods_specList() {
            return goods_specList;
        }

        public List<GoodssukListBean> getGoodssukList() {
            return goodssukList;
        }

        /**
         * One thumbnail per gallery image, separate from the single img_url.
         */
        public static class ImgListBean {
            private String img_thumb;

            public String getImg_thumb() {
                return img_thumb;
            }
        }

        public static class GoodsSpecListBean {
            private String spec_name;
            private List<ValueBean> value;

            public String getSpec_name() {
                return spec_name;
            }

            public List<ValueBean> getValue() {
                return value;
            }

            /**
             * One selectable value inside its spec group; checked marks the current choice and is
             * not read from the answer.
             */
            public static class ValueBean {
                private String spec_id;
                private String spec_value_id;
                private String spec_value_name;
                // client-only: the chosen value of its spec
                private boolean checked;

                public String getSpec_id() {
                    return spec_id;
                }

                public String getSpec_value_id() {
                    return spec_value_id;
                }

                public String getSpec_value_name() {
                    return spec_value_name;
                }

                public boolean isChecked() {
                    return checked;
                }

                /**
                 * Sets only this value; keeping a single checked value per group means clearing
                 * the others in the same value list.
                 */
                public void setChecked(boolean checked) {
                    this.checked = checked;
                }
            }
        }

        /**
         * Example: with two spec groups, a row reads like 1:10;2:21, with the first group's pair
         * first and pairs split by ';'.
         */
        public static class GoodssukListBean {
            // "specId:valueId;..." in goods_specList order
            private String attr_value_items;
            private String sku_price;
            // shown with setText, then parsed
            private String stock_num;
            private String sku_name;

            public String getAttr_value_items() {
                return attr_value_items;
            }

            public String getSku_price() {
                return sku_price;
            }

            /**
             * Text such as "5"; parsing null or non-numeric text throws, so check it before
             * converting.
             */
            public String getStock_num() {
                return stock_num;
            }

            public String getSku_name() {
                return sku_name;
            }
        }
    }
}
