/*
 * Generic result type of the cloud calls, parameterized by the success value's type: either
 * OkResult or FailResult.
 */
package net.torravan.dideban.viewer.data.cloud

sealed interface CloudResult<out T>
