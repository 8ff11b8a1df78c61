/*
 * Lets the user create a delivery address, or edit one passed in the intent as addressBean, and
 * submits it through an AddressPresenter. On start the form is prefilled when editing, and
 * initData requests the area list. onAreaListSuccess flattens that nested reply into three
 * index-aligned lists, which feed a three-column province, city and district picker. Picking sets
 * proId, cityId and areaId, and the submit button sends these with the name, phone, street address
 * and default flag. A non-null addressId selects an update instead of an add, and either success
 * shows the message and closes the screen.
 */
package com.shop.jjsp.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.shop.jjsp.R;
import com.shop.jjsp.api.vo.ParamsMap;
import com.shop.jjsp.base.BaseActivity;
import com.shop.jjsp.bean.AddressListBean;
import com.shop.jjsp.bean.AreaBean;
import com.shop.jjsp.bean.AreaListBean;
import com.shop.jjsp.mvp.contract.AddressContract;
import com.shop.jjsp.mvp.presenter.AddressPresenter;
import com.shop.jjsp.view.EditTextClearView;

import java.util.ArrayList;

public class AddAddressActivity extends BaseActivity<AddressPresenter> implements AddressContract.View {

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_moren)
    ImageView ivMoren;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.ecv_name)
    EditTextClearView ecvName;
    @BindView(R.id.ecv_phone)
    EditTextClearView ecvPhone;
    @BindView(R.id.ecv_area)
    EditTextClearView ecvArea;
    /**
     * Stays null until area data arrives with at least one province, so taps on the address field
     * do nothing before then.
     */
    private OptionsPickerView addressPickOptions;
    private AddressListBean.ListBean addressBean;
    /**
     * The three option lists are index-aligned: options2Items.get(p) holds the cities of province
     * p, and options3Items.get(p).get(c) holds the districts of city c in that province.
     */
    private ArrayList<AreaListBean.ListBeanXX> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<AreaBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreaBean>>> options3Items = new ArrayList<>();
    private String proId;
    private String cityId;
    private String areaId;
    /**
     * Starts true, so a new address is marked default unless the user toggles it; editing
     * overwrites it from the bean.
     */
    private boolean isMoren = true;
    /**
     * Non-null only when editing; it selects the update request and is sent as addressId.
     */
    private String addressId;
    private InputMethodManager imm;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_add;
    }

    @Override
    protected void initView() {
        tvTitle.setText("收货地址信息");
        // The presenter is created and attached here, and initData relies on it already being set.
        setMPresenter(new AddressPresenter(this));
        getMPresenter().attachView(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current visibility rather than forcing a particular
        // state.
        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
        addressBean = (AddressListBean.ListBean) getIntent().getSerializableExtra("addressBean");
        if(addressBean != null) {
            addressId = addressBean.getId();
            ecvName.setText(addressBean.getName());
            ecvPhone.setText(addressBean.getPhone());
            proId = addressBean.getProvinceId();
            cityId = addressBean.getCityId();
            areaId = addressBean.getCountryId();
            // Edit mode joins the stored names with spaces, while a fresh pick in initAddress
            // joins them with no separator.
            tvAddress.setText(addressBean.getProvinceName() + " " + addressBean.getCityName() + " " + addressBean.getCountryName());
            ecvArea.setText(addressBean.getAddress());
            // Only an isDefault of exactly 1 counts as default; any other value clears the flag.
            if (addressBean.getIsDefault() == 1) {
                isMoren = true;
            } else {
                isMoren = false;
            }
        }
        if (isMoren) {
            ivMoren.setImageResource(R.mipmap.cb_xuanzhong);
        } else {
            ivMoren.setImageResource(R.mipmap.moren);
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        ParamsMap paramsMap = new ParamsMap();
        // Requests the area list with no parameters; the reply arrives in onAreaListSuccess.
        getMPresenter().getAreaList(paramsMap);
    }


    @OnClick({R.id.iv_back, R.id.iv_moren, R.id.tv_address, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_moren:
                if (!isMoren) {
                    isMoren = true;
                    ivMoren.setImageResource(R.mipmap.cb_xuanzhong);
                } else {
                    isMoren = false;
                    ivMoren.setImageResource(R.mipmap.moren);
                }
                break;
            case R.id.tv_address:
                if (addressPickOptions != null) {
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    addressPickOptions.show();
                }
                break;
            case R.id.tv_btn:
                if (TextUtils.isEmpty(ecvName.getValue())) {
                    showToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(ecvPhone.getValue())) {
                    showToast("请输入手机号");
                    return;
                }
                // Only the province is checked. City and district come from the same picker
                // selection, and when editing all three come from the bean.
                if (TextUtils.isEmpty(proId)) {
                    showToast("请选择地区");
                    return;
                }

                if (TextUtils.isEmpty(ecvArea.getValue())) {
                    showToast("请输入详细地址");
                    return;
                }
                ParamsMap paramsMap = new ParamsMap();
                // isSign is always sent as an empty string.
                paramsMap.add("isSign", "");
                paramsMap.add("username", ecvName.getValue());
                paramsMap.add("userphone", ecvPhone.getValue());
                paramsMap.add("province", proId);
                paramsMap.add("city", cityId);
                paramsMap.add("country", areaId);
                paramsMap.add("address", ecvArea.getValue());
                // The default flag goes out as the string "1" or "0", matching the getIsDefault()
                // == 1 check on load.
                if (isMoren) {
                    paramsMap.add("isdefault", "1");
                } else {
                    paramsMap.add("isdefault", "0");
                }
                // When editing, the map gets addressId and goes to the update request; otherwise
                // the same map goes to the add request.
                if(addressId != null) {
                    paramsMap.add("addressId", addressId);
                    getMPresenter().getAddressUpdata(paramsMap);
                }else{
                    getMPresenter().getAddressAdd(paramsMap);
                }
                break;
        }
    }

    @Override
    public void onFail(String msg) {
        showToast(msg);
    }

    /**
     * Both success callbacks show the returned message and close the screen.
     */
    @Override
    public void onAddressUpdataSuccess(String string) {
        showToast(string);
        finish();
    }

    @Override
    public void onAddressAddSuccess(String string) {
        showToast(string);
        finish();
    }

    @Override
    public void onAreaListSuccess(AreaListBean areaListBeans) {
        // A null result only shows a toast, and the picker stays unbuilt, so the address field
        // cannot be picked.
        if (areaListBeans == null) {
            showToast("地址数据加载失败");
        } else {
            options1Items.addAll(areaListBeans.getList());
            for (int i = 0; i < areaListBeans.getList().size(); i++) {//遍历省份
                ArrayList<AreaBean> CityList = new ArrayList<>();//该省的城市列表（第二级）
                ArrayList<ArrayList<AreaBean>> AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
                // Each city adds one entry to CityList and one district list to AreaList, so both
                // match the length of the province's city list.
                for (int c = 0; c < areaListBeans.getList().get(i).getList().size(); c++) {//遍历该省份的所有城市
                    String CityId = areaListBeans.getList().get(i).getList().get(c).getId();
                    String CityName = areaListBeans.getList().get(i).getList().get(c).getName();
                    AreaBean CityBean = new AreaBean();
                    CityBean.setAreaId(CityId);
                    CityBean.setAreaName(CityName);
                    CityList.add(CityBean);//添加城市

                    ArrayList<AreaBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                    if (areaListBeans.getList().get(i).getList().get(c).getList() != null && areaListBeans.getList().get(i).getList().get(c).getList().size() != 0) {
                        for (int d = 0; d < areaListBeans.getList().get(i).getList().get(c).getList().size(); d++) {//该城市对应地区所有数据
                            String AreaId = areaListBeans.getList().get(i).getList().get(c).getList().get(d).getId();
                            String AreaName = areaListBeans.getList().get(i).getList().get(c).getList().get(d).getName();
                            AreaBean areaBean = new AreaBean();
                            areaBean.setAreaId(AreaId);
                            areaBean.setAreaName(AreaName);
                            City_AreaList.add(areaBean);
                        }
                    } else {
                        AreaBean areaBean = new AreaBean();
                        areaBean.setAreaId("");
                        areaBean.setAreaName("");
                        City_AreaList.add(areaBean);
                    }
                    AreaList.add(City_AreaList);//添加该省所有地区数据
                }
                options2Items.add(CityList);
                options3Items.add(AreaList);
            }
            if (!options1Items.isEmpty()) {
                initAddress();
            }
        }
    }

    private void initAddress() {
        addressPickOptions = new OptionsPickerView.Builder(getMContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three indices come from the picker and address the aligned lists directly.
                // For example, (0, 1, 0) reads province 0, its city 1, and that city's first
                // district or placeholder.
                proId = options1Items.get(options1).getId();
                cityId = options2Items.get(options1).get(options2).getAreaId();
                areaId = options3Items.get(options1).get(options2).get(options3).getAreaId();
                tvAddress.setText(options1Items.get(options1).getPickerViewText() + options2Items.get(options1).get(options2).getPickerViewText() + options3Items.get(options1).get(options2).get(options3).getPickerViewText());
            }
        })
                .setCancelColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.white))
                .setTitleText("省市(区)县")
                .setTitleColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.red))
                .setTitleSize(14)
                .setSubCalSize(14)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(14)
                .build();

        // The three lists are passed together as the linked province, city and district columns.
        addressPickOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
    }

}
