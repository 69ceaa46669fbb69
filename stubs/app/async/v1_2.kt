// Stands for kotlinx.coroutines.Job: the decompiler resolved R8's short name of Job into this package.
package app.async

typealias v1_2 = kotlinx.coroutines.Job
