// Stand-in for Huawei HMS Core, not the SDK.
package com.huawei.hms.support.hwid.result;

/**
 * Carries no account data here, unlike the SDK's class.
 */
public class AuthHuaweiId {
}
