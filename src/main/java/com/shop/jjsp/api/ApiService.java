/*
 * Declares, for a Retrofit client, the server calls used by the shop screens: each String constant
 * holds a server path, and each method binds one path to an HTTP verb and a way of sending
 * parameters. Callers pass a Map of String to Object. Form methods send it url-encoded in a POST
 * body, GET methods append it unencoded to the query string, and multipart methods send it as
 * parts beside file parts. Every method returns an RxJava 1 Observable of ResultResponse, whose
 * type argument names the bean the payload is read into. Several constants share one path and
 * several methods share one constant, so one server call can be read into different beans.
 */
package com.shop.jjsp.api;

import com.shop.jjsp.bean.AddressHomeBean;
import com.shop.jjsp.bean.AddressInfoBean;
import com.shop.jjsp.bean.AddressListBean;
import com.shop.jjsp.bean.AppBaseBean;
import com.shop.jjsp.bean.AreaListBean;
import com.shop.jjsp.bean.ArticleDetailBean;
import com.shop.jjsp.bean.ArticleListBean;
import com.shop.jjsp.bean.BannerBean;
import com.shop.jjsp.bean.BrandListBean;
import com.shop.jjsp.bean.CodeBean;
import com.shop.jjsp.bean.CollectListBean;
import com.shop.jjsp.bean.CompanyDetailBean;
import com.shop.jjsp.bean.DictListBean;
import com.shop.jjsp.bean.FileLoadBean;
import com.shop.jjsp.bean.FileLoadOneBean;
import com.shop.jjsp.bean.FileShopImgBean;
import com.shop.jjsp.bean.GongGaoListBean;
import com.shop.jjsp.bean.HotDataBean;
import com.shop.jjsp.bean.HotProductBean;
import com.shop.jjsp.bean.LoginInitBean;
import com.shop.jjsp.bean.MineCouponListBean;
import com.shop.jjsp.bean.MineProductListBean;
import com.shop.jjsp.bean.OrderDetailBean;
import com.shop.jjsp.bean.OrderListBean;
import com.shop.jjsp.bean.OrderPayBean;
import com.shop.jjsp.bean.OrderPaymentBean;
import com.shop.jjsp.bean.OrderProEvaluateInfoBean;
import com.shop.jjsp.bean.OrderProReciverDetailBean;
import com.shop.jjsp.bean.OrderProReciverListBean;
import com.shop.jjsp.bean.OrderReciverCauseBean;
import com.shop.jjsp.bean.OrderSubmitBean;
import com.shop.jjsp.bean.PersonInfoBean;
import com.shop.jjsp.bean.ProductAllTypeBean;
import com.shop.jjsp.bean.ProductDetailBean;
import com.shop.jjsp.bean.ProductEvaluateListBean;
import com.shop.jjsp.bean.ProductListBean;
import com.shop.jjsp.bean.ProductTypeBean;
import com.shop.jjsp.bean.SblListBean;
import com.shop.jjsp.bean.ShopCarCountBean;
import com.shop.jjsp.bean.ShopCarListBean;
import com.shop.jjsp.bean.ShopCouponListBean;
import com.shop.jjsp.bean.ShopInfoBean;
import com.shop.jjsp.bean.ShopListBean;
import com.shop.jjsp.bean.ShopTypeBean;
import com.shop.jjsp.bean.UserTypeBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit's create() builds the implementation at runtime from these annotations. As interface
 * fields, the paths are implicitly public static final, so other code can use them. They must stay
 * compile-time constants to be legal annotation values.
 */
public interface ApiService {

    /**
     * The GET_ and POST_ prefixes do not choose the verb; the annotation on each method does. For
     * example, GET_ORDER_LIST is sent by POST and POST_SHOP_INFO by GET. Paths starting with a
     * slash are resolved from the host root, so any path segment in the base URL is dropped for
     * them.
     */
    String POST_GET_SMSCODE = "/api/User/GetPhoneCode";
    String POST_BIND_PHONE = "/api/front/user/bindMobile";
    String POST_LOGIN = "/api/User/UserLogin";
    String POST_REGIST = "/api/User/UserReg";
    String POST_USER_INFO = "/api/User/GetUserModel";
    String POST_SHOP_INFO = "/api/shop/get";
    String POST_UPDATA_SHOP_INFO = "/api/shop/edit";
    String ALL_AREA_LIST = "/api/Other/GetCityList";
    String POST_USER_PERFECT = "/api/User/UserPerfect";
    String POST_ADDRESS_LIST = "/api/User/GetAddressList";
    String POST_ADDRESS_INFO = "/api/User/GetOneAddress";
    String POST_ADDRESS_SAVE = "/api/User/AddAddress";
    String POST_ADDRESS_UPDATA = "/api/User/EditAddress";
    String POST_ADDRESS_DELETE = "/api/User/DeleteAddress";
    String GET_ADDRESS_HOME_DATA = "/api/indexList";
    String POST_UPDATEMINE = "/api/User/UpdateUser";
    String POST_BANNER_DATA = "/api/Other/GetBanner";
    /**
     * Same path as GET_PRODUCT_LIST_DATA, and both are bound as form POSTs. So getProductData and
     * getProductListData send identical requests for the same map.
     */
    String POST_PRODUCT_DATA = "/api/Product/GetProductList";
    String GET_PRODUCT_LIST_DATA = "/api/Product/GetProductList";
    /**
     * Same path as GET_PRODUCT_TYPE_SECOND. The methods bound to them read the response into
     * ProductAllTypeBean and ProductTypeBean respectively, so each bean has to match what the
     * server returns for the parameters its caller sends.
     */
    String GET_PRODUCT_TYPE = "/api/Product/GetProductCategory";
    String GET_PRODUCT_TYPE_SECOND = "/api/Product/GetProductCategory";
    String POST_ARTICLE_LIST = "/api/News/GetNewsList";
    String POST_ARTICLE_DETAIL = "/api/News/GetNewsDetail";
    String POST_HOT_PRODUCT_DATA = "/api/Product/GetActivityProduct";
    String POST_PRODUCT_DETAIL = "/api/Product/GetProductDetail";
    String GET_ADD_PRODUCT_SHOPCAR = "/api/Cart/AddCart";
    String GET_SHOP_CAR_COUNT = "/api/Cart/CartCount";
    String GET_SHOPCAR_LIST_DATA = "/api/Cart/GetCartList";
    String SHOPCAR_PRO_DELETE = "/api/Cart/DeleteCartProduct";
    String POST_UPDATA_SHOPCAR_COUNT = "/api/Cart/EditCart";
    String SHOPCAR_CHECK_ONE = "/api/shopcart/checkByShopCardId";
    String SHOPCAR_CHECK_SHOP = "/api/shopcart/checkByShopId";
    String SHOPCAR_CHECK_ALL = "/api/shopcart/checkAll";
    String SHOPCAR_PRO_SKU_UPDATA = "/api/shopcart/updateSku";
    String POST_UPLOAD_FILE = "/api/file/batch/upload";
    /**
     * Shared by getUpdatePic, which sends one part, and getUploadShopFile, which sends a list of
     * parts.
     */
    String POST_UPLOAD_FILE_ONE = "/api/User/ChangeUserHead";
    String POST_SBL_LIST = "/api/system/sbl/page";
    String POST_SHOP_TYPE_LIST = "/api/system/type/list";
    String POST_SHOP_REGISTER = "/api/company/register";
    String POST_SHOP_REGISTER_EDIT = "/api/company/edit";
    String POST_PRE_ORDER = "/api/Cart/PreClearOrder";
    String POST_PRE_PAY = "/api/Cart/PayOrder";
    String POST_GONGGAO_LIST = "/api/User/GetMessageList";
    String POST_FEED_BACK_SAVE = "/api/feedback/save";
    String POST_ORDER_PAYMENT = "/api/Cart/OrderPayment";
    String GET_ORDER_LIST = "/api/Order/GetOrderList";
    String GET_ORDER_DETAIL = "/api/Order/GetOrderDetail";
    String GET_ORDER_CANCEL = "/api/Order/CancelOrder";
    String GET_ORDER_DELETE = "/api/Order/DeleteOrder";
    String GET_ORDER_RECEIVER = "/api/Order/ConfirmOrder";
    String GET_SEARCH_HOT_DATA = "api/Other/GetDictionaryList";
    String GET_COLLECT_LIST = "/api/collecon/page";
    /**
     * Bound by getCollect, getNewsDetailCommentLike and getVideoCommentLike. All three post a form
     * to this one endpoint with identical signatures, so they differ only in the map their callers
     * build.
     */
    String POST_COLLECT = "/api/collecon/add";
    String POST_COLLECT_DELETE = "/api/collecon/remove";
    String GET_MINE_PRODUCT_LIST = "/api/product/mineList";
    String GET_MINE_PRODUCT_DELETE = "/api/product/remove";
    String GET_MINE_PRODUCT_ONLINE = "/api/product/setOnLineState";
    String GET_MINE_PRODUCT_VISIBLE_SET = "/api/product/setVisibleConfig";
    String GET_USER_TYPE_LIST = "/api/role/list";
    String GET_BRAND_DATA = "/api/brand/list";
    String GET_PRODUCT_EVALUATE_DATA = "/api/order/evaluate/page";
    /**
     * Same path as POST_SHOP_INFO. getShopInfo and getCompanyDetail both send it as GET and read
     * the response into ShopInfoBean and CompanyDetailBean respectively.
     */
    String GET_COMPANY_DETAIL = "/api/shop/get";
    String GET_DICT_DATA = "/api/dictdata/getByTypes";
    String GET_SHOP_DATA = "/api/shop/page";
    String GET_MINE_COUPON = "/api/couponuser/page";
    String GET_SHOP_COUPON_LIST = "/api/coupon/list";
    String GET_SHOP_COUPON = "/api/couponuser/save";
    String GET_ORDER_RECIVER_CAUSE = "/api/order/cause/list";
    String POST_CHANGE_MOBILE = "/api/front/user/changeMobile";
    String UPDATA_PWD = "/api/front/user/resetPwdByOldPwd";
    String GET_SHOP_IMG = "/api/file/list";
    String GET_SHOP_IMG_REMOVE = "/api/file/remove";
    String POST_ORDER_CHECKED = "/api/order/orderCheck";
    String GET_ORDER_PRO_EVALUATE = "/api/order/evaluate/save";
    String POST_ORDER_PRO_EVALUATE_INFO = "/api/order/details/commentInfo";
    String GET_APP_VERSION = "/api/Other/GetBase";
    String POST_ORDER_RECIVER = "/api/order/afterservice/save";
    String POST_ORDER_RECIVER_LIST = "/api/order/afterservice/page";
    String POST_ORDER_RECIVER_DETAIL = "/api/order/afterservice/get";
    String FIND_PWD = "/api/common/resetPwdBySmsCode";


    /**
     * The phone, code and new password go in the form body, not the URL. A null key or value
     * throws.
     */
    @FormUrlEncoded
    @POST(FIND_PWD)
    Observable<ResultResponse<Object>> getFindPwd(@FieldMap Map<String, Object> params);

    /**
     * Each map entry becomes one form field. Retrofit turns each value into a string through its
     * converter and URL-encodes names and values itself, so pass them unencoded. No request is
     * made until the returned Observable is subscribed.
     */
    @FormUrlEncoded
    @POST(ALL_AREA_LIST)
    Observable<ResultResponse<AreaListBean>> getAllAreaList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_UPDATA_SHOP_INFO)
    Observable<ResultResponse<Object>> getUpdataShopInfo(@FieldMap Map<String, Object> params);

    @Multipart
    @POST(POST_UPLOAD_FILE)
    Observable<ResultResponse<FileLoadBean>> getUploadFile(@Part MultipartBody.Part[] filedata);

    /**
     * Sends exactly one part, to the same path that getUploadShopFile uses.
     */
    @Multipart
    @POST(POST_UPLOAD_FILE_ONE)
    Observable<ResultResponse<FileLoadOneBean>> getUpdatePic(@Part MultipartBody.Part imgHead);

    /**
     * List form of getUpdatePic: each element becomes one part, in list order, so several images
     * go in a single request to that path. As with the array variant, each part must carry its own
     * name.
     */
    @Multipart
    @POST(POST_UPLOAD_FILE_ONE)
    Observable<ResultResponse<FileLoadOneBean>> getUploadShopFile(@Part List<MultipartBody.Part> imgHead);

    /**
     * Each map entry is sent as a part named by its key, with the value passed through Retrofit's
     * request-body converter. The file parts follow, because Retrofit adds parts in parameter
     * order. A null key or value in the map throws before anything is sent.
     */
    @Multipart
    @POST(POST_USER_PERFECT)
    Observable<ResultResponse<Object>> getUserPerfect(@PartMap Map<String, Object> map, @Part MultipartBody.Part[] parts);

    @FormUrlEncoded
    @POST(POST_BIND_PHONE)
    Observable<ResultResponse<LoginInitBean>> getBindPhone(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_GET_SMSCODE)
    Observable<ResultResponse<CodeBean>> getSmsCode(@FieldMap Map<String, Object> params);

    /**
     * Login, registration and getBindPhone all read their payload into the same LoginInitBean.
     */
    @FormUrlEncoded
    @POST(POST_LOGIN)
    Observable<ResultResponse<LoginInitBean>> getLogin(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_REGIST)
    Observable<ResultResponse<LoginInitBean>> getRegist(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_USER_INFO)
    Observable<ResultResponse<PersonInfoBean>> getPersonInfo(@FieldMap Map<String, Object> params);

    /**
     * Sent as GET despite the constant's prefix. With encoded = true, Retrofit inserts names and
     * values as given, so the caller must percent-encode them first. For example, a value a&b=c
     * would otherwise reach the server as two parameters.
     */
    @GET(POST_SHOP_INFO)
    Observable<ResultResponse<ShopInfoBean>> getShopInfo(@QueryMap(encoded = true) Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_ADDRESS_LIST)
    Observable<ResultResponse<AddressListBean>> getAddressList(@FieldMap Map<String, Object> params);

    /**
     * Also a GET despite the POST_ prefix, with the query values sent unencoded.
     */
    @GET(POST_ADDRESS_INFO)
    Observable<ResultResponse<AddressInfoBean>> getAddressInfo(@QueryMap(encoded = true) Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_ADDRESS_SAVE)
    Observable<ResultResponse<Object>> getAddressAdd(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_ADDRESS_UPDATA)
    Observable<ResultResponse<Object>> getAddressUpdata(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_ADDRESS_DELETE)
    Observable<ResultResponse<Object>> getAddressDelete(@FieldMap Map<String, Object> params);

    @GET(GET_ADDRESS_HOME_DATA)
    Observable<ResultResponse<AddressHomeBean>> getAddressListData(@QueryMap(encoded = true) Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_UPDATEMINE)
    Observable<ResultResponse<Object>> updataPersonInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_BANNER_DATA)
    Observable<ResultResponse<BannerBean>> getBannerData(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_PRODUCT_DATA)
    Observable<ResultResponse<ProductListBean>> getProductData(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(GET_PRODUCT_LIST_DATA)
    Observable<ResultResponse<ProductListBean>> getProductListData(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_PRODUCT_DETAIL)
    Observable<ResultResponse<ProductDetailBean>> getProductDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(GET_PRODUCT_TYPE)
    Observable<ResultResponse<ProductAllTypeBean>> getProductTypeData(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(GET_PRODUCT_TYPE_SECOND)
    Observable<ResultResponse<ProductTypeBean>> getProductTypeSecondData(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_ARTICLE_LIST)
    Observable<ResultResponse<ArticleListBean>> getArticleList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_ARTICLE_DETAIL)
    Observable<ResultResponse<ArticleDetailBean>> getArticleDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_HOT_PRODUCT_DATA)
    Observable<ResultResponse<HotProductBean>> getHotProductData(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(GET_ADD_PRODUCT_SHOPCAR)
    Observable<ResultResponse<Object>> getProductAddCar(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(GET_SHOP_CAR_COUNT)
    Observable<ResultResponse<ShopCarCountBean>> getShopCarCount(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(GET_SHOPCAR_LIST_DATA)
    Observable<ResultResponse<ShopCarListBean>> getShopCarListData(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(SHOPCAR_PRO_DELETE)
    Observable<ResultResponse<Object>> getDeleteShopCarProduct(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_UPDATA_SHOPCAR_COUNT)
    Observable<ResultResponse<Object>> getShopCarCountSave(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(SHOPCAR_CHECK_ONE)
    Observable<ResultResponse<Object>> getShopCarCheckOne(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(SHOPCAR_CHECK_SHOP)
    Observable<ResultResponse<Object>> getShopCarCheckByShop(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(SHOPCAR_CHECK_ALL)
    Observable<ResultResponse<Object>> getShopCarCheckAll(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(SHOPCAR_PRO_SKU_UPDATA)
    Observable<ResultResponse<Object>> getUpdataProductSku(@FieldMap Map<String, Object> params);

    @GET(POST_SBL_LIST)
    Observable<ResultResponse<SblListBean>> getSblList(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * The payload type is a List of beans rather than one wrapper bean. The same holds for the
     * other List-typed methods below.
     */
    @GET(POST_SHOP_TYPE_LIST)
    Observable<ResultResponse<List<ShopTypeBean>>> getShopTypeList(@QueryMap(encoded = true) Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_SHOP_REGISTER)
    Observable<ResultResponse<Object>> getShopRegister(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_SHOP_REGISTER_EDIT)
    Observable<ResultResponse<Object>> getShopRegisterEdit(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_PRE_ORDER)
    Observable<ResultResponse<OrderSubmitBean>> getPreClearOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_PRE_PAY)
    Observable<ResultResponse<OrderPayBean>> getOrderConfirm(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_ORDER_PAYMENT)
    Observable<ResultResponse<OrderPaymentBean>> getOrderPayment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_GONGGAO_LIST)
    Observable<ResultResponse<GongGaoListBean>> getGongGaoList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_FEED_BACK_SAVE)
    Observable<ResultResponse<Object>> getFeedBackSave(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(GET_ORDER_LIST)
    Observable<ResultResponse<OrderListBean>> getOrderList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(GET_ORDER_DETAIL)
    Observable<ResultResponse<OrderDetailBean>> getOrderDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(GET_ORDER_CANCEL)
    Observable<ResultResponse<Object>> getOrderCancel(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(GET_ORDER_DELETE)
    Observable<ResultResponse<Object>> getOrderDelete(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(GET_ORDER_RECEIVER)
    Observable<ResultResponse<Object>> getOrderReceiver(@FieldMap Map<String, Object> params);


    /**
     * Posts to the only path without a leading slash; see GET_SEARCH_HOT_DATA for how it resolves.
     */
    @FormUrlEncoded
    @POST(GET_SEARCH_HOT_DATA)
    Observable<ResultResponse<HotDataBean>> getSearchHotData(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_COLLECT)
    Observable<ResultResponse<Object>> getCollect(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_COLLECT_DELETE)
    Observable<ResultResponse<Object>> getCollectDelete(@FieldMap Map<String, Object> params);

    /**
     * Collected items are listed by GET with an unencoded query, while adding and removing them go
     * through form POSTs.
     */
    @GET(GET_COLLECT_LIST)
    Observable<ResultResponse<CollectListBean>> getCollectList(@QueryMap(encoded = true) Map<String, Object> params);

    @GET(GET_MINE_PRODUCT_LIST)
    Observable<ResultResponse<MineProductListBean>> getMineProductListData(@QueryMap(encoded = true) Map<String, Object> params);

    @FormUrlEncoded
    @POST(GET_MINE_PRODUCT_DELETE)
    Observable<ResultResponse<Object>> getProductDelete(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(GET_MINE_PRODUCT_ONLINE)
    Observable<ResultResponse<Object>> getProductOnLine(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(GET_MINE_PRODUCT_VISIBLE_SET)
    Observable<ResultResponse<Object>> getProductVisibleSet(@FieldMap Map<String, Object> params);

    /**
     * Takes no parameters, so the request carries no query string; the payload is a list.
     */
    @GET(GET_USER_TYPE_LIST)
    Observable<ResultResponse<List<UserTypeBean>>> getUserTypeData();

    /**
     * Also parameterless, with a list payload.
     */
    @GET(GET_BRAND_DATA)
    Observable<ResultResponse<List<BrandListBean>>> getBrandData();

    @GET(GET_PRODUCT_EVALUATE_DATA)
    Observable<ResultResponse<ProductEvaluateListBean>> getProductEvaluate(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * Same GET request as getShopInfo, read into CompanyDetailBean instead of ShopInfoBean.
     */
    @GET(GET_COMPANY_DETAIL)
    Observable<ResultResponse<CompanyDetailBean>> getCompanyDetail(@QueryMap(encoded = true) Map<String, Object> params);

    @GET(GET_DICT_DATA)
    Observable<ResultResponse<DictListBean>> getDicData(@QueryMap(encoded = true) Map<String, Object> params);

    @GET(GET_SHOP_DATA)
    Observable<ResultResponse<ShopListBean>> getShopListData(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * Posts to the same endpoint as getCollect.
     */
    @FormUrlEncoded
    @POST(POST_COLLECT)
    Observable<ResultResponse<Object>> getNewsDetailCommentLike(@FieldMap Map<String, Object> params);

    /**
     * Also posts to the getCollect endpoint.
     */
    @FormUrlEncoded
    @POST(POST_COLLECT)
    Observable<ResultResponse<Object>> getVideoCommentLike(@FieldMap Map<String, Object> params);

    @GET(GET_MINE_COUPON)
    Observable<ResultResponse<MineCouponListBean>> getMineCouponList(@QueryMap(encoded = true) Map<String, Object> params);

    @GET(GET_SHOP_COUPON_LIST)
    Observable<ResultResponse<List<ShopCouponListBean>>> getShopCouponList(@QueryMap(encoded = true) Map<String, Object> params);

    @FormUrlEncoded
    @POST(GET_SHOP_COUPON)
    Observable<ResultResponse<Object>> getShopCoupon(@FieldMap Map<String, Object> params);


    /**
     * List payload; the map is sent as an unencoded query.
     */
    @GET(GET_ORDER_RECIVER_CAUSE)
    Observable<ResultResponse<List<OrderReciverCauseBean>>> getOrderProReciverCause(@QueryMap(encoded = true) Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_CHANGE_MOBILE)
    Observable<ResultResponse<Object>> getChangeMobile(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(UPDATA_PWD)
    Observable<ResultResponse<Object>> getModifyPwd(@FieldMap Map<String, Object> params);

    @GET(GET_SHOP_IMG)
    Observable<ResultResponse<List<FileShopImgBean>>> getShopImgList(@QueryMap(encoded = true) Map<String, Object> params);

    @FormUrlEncoded
    @POST(GET_SHOP_IMG_REMOVE)
    Observable<ResultResponse<Object>> getShopImgRemove(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(POST_ORDER_CHECKED)
    Observable<ResultResponse<Object>> getOrderCheck(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(GET_ORDER_PRO_EVALUATE)
    Observable<ResultResponse<Object>> getOrderProEvaluate(@FieldMap Map<String, Object> params);

    /**
     * Sent as GET although the constant has a POST_ prefix. The same applies to
     * POST_ORDER_RECIVER_LIST and POST_ORDER_RECIVER_DETAIL below.
     */
    @GET(POST_ORDER_PRO_EVALUATE_INFO)
    Observable<ResultResponse<OrderProEvaluateInfoBean>> getOrderProEvaluateInfo(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * The only after-service call sent as a form POST; listing and detail below are read with GET.
     */
    @FormUrlEncoded
    @POST(POST_ORDER_RECIVER)
    Observable<ResultResponse<Object>> getOrderProReciver(@FieldMap Map<String, Object> params);

    @GET(POST_ORDER_RECIVER_LIST)
    Observable<ResultResponse<OrderProReciverListBean>> getOrderProReciverList(@QueryMap(encoded = true) Map<String, Object> params);

    @GET(POST_ORDER_RECIVER_DETAIL)
    Observable<ResultResponse<OrderProReciverDetailBean>> getOrderProReciverDetail(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * Form POST despite the GET_ prefix; the payload is read into AppBaseBean.
     */
    @FormUrlEncoded
    @POST(GET_APP_VERSION)
    Observable<ResultResponse<AppBaseBean>> getAppBase(@FieldMap Map<String, Object> params);
}
