package com.shop.jjsp.bean;

/**
 * Company detail answer (getCompanyDetail); no screen reads its fields.
 */
public class CompanyDetailBean {
}
