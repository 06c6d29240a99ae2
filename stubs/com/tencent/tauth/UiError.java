// Stand-in for the QQ open SDK's UiError (QQ sign-in and share need the QQ service); the app reads
// none of its details.
package com.tencent.tauth;

/**
 * Unlike the SDK's UiError, this one has no errorCode, errorMessage or errorDetail fields and no
 * constructor that takes them.
 */
public class UiError {
}
