CREATE TABLE IF NOT EXISTS commodity_guide_catalog (
    catalog_id BIGINT PRIMARY KEY,
    catalog_name VARCHAR(100),
    upper_catalog_id BIGINT,
    catalog_level INT,
    channel_id BIGINT
);

CREATE TABLE IF NOT EXISTS sku (
    sku_id BIGINT PRIMARY KEY,
    supplier_id BIGINT,
    sku_name VARCHAR(200),
    supplier_name VARCHAR(200),
    brand_name VARCHAR(100),
    commodity_type_id BIGINT,
    agreement_id BIGINT,
    sku_status INT,
    update_login_id BIGINT,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS sku_price (
    sku_id BIGINT,
    supplier_id BIGINT,
    agreement_price BIGINT,
    market_price BIGINT,
    member_price BIGINT,
    sale_price BIGINT
);

CREATE TABLE IF NOT EXISTS supplier_agreement (
    agreement_id BIGINT,
    supplier_id BIGINT,
    agreement_name VARCHAR(200),
    agreement_src INT,
    agreement_status INT,
    agreement_type INT,
    ent_agreement_code VARCHAR(64),
    pla_agreement_code VARCHAR(64),
    is_dispatch INT,
    tax_rate BIGINT,
    agr_location DECIMAL(10, 2),
    agr VARCHAR(500),
    sku_agr_add_price_props VARCHAR(500),
    PRIMARY KEY (agreement_id, supplier_id)
);

CREATE TABLE IF NOT EXISTS sku_on_shelve_log (
    sku_id BIGINT,
    supplier_id BIGINT,
    proc_inst_id VARCHAR(64),
    approve_status INT,
    approve_login_id BIGINT,
    approver VARCHAR(100),
    approve_time DATETIME,
    audit_status INT,
    audit_login_id BIGINT,
    auditor VARCHAR(100),
    audit_time DATETIME
);

CREATE TABLE IF NOT EXISTS sku_off_shelve_log (
    sku_id BIGINT,
    supplier_id BIGINT,
    proc_inst_id VARCHAR(64),
    approve_status INT,
    approve_login_id BIGINT,
    approver VARCHAR(100),
    approve_time DATETIME
);

CREATE TABLE IF NOT EXISTS sku_recove_on_shelve_log LIKE sku_off_shelve_log;

CREATE TABLE IF NOT EXISTS sku_approve_log (
    approve_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    approver VARCHAR(100),
    supplier_id BIGINT,
    approve_type INT,
    sku_number INT,
    approve_time DATETIME,
    create_login_id BIGINT,
    create_time DATETIME,
    reject_content VARCHAR(500),
    suggest_content VARCHAR(500),
    is_delete INT
);

CREATE TABLE IF NOT EXISTS sku_approve_detail_log (
    sku_name VARCHAR(200),
    sku_id BIGINT,
    approve_id BIGINT,
    supplier_id BIGINT,
    supplier_name VARCHAR(200),
    brand_name VARCHAR(100),
    approve_sku_state INT,
    approve_type TINYINT,
    agreement_price BIGINT,
    market_price BIGINT,
    sku_catalog VARCHAR(100),
    discount_rate FLOAT,
    update_login_id BIGINT,
    update_time DATETIME,
    success TINYINT,
    pub_time DATETIME,
    is_delete TINYINT
);

-- 用户中心替代实现（stubs/）读取的用户表
CREATE TABLE IF NOT EXISTS user_info (
    user_id BIGINT PRIMARY KEY,
    name VARCHAR(100)
);
