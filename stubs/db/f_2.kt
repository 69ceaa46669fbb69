// Stands for kotlinx.coroutines.flow.Flow (R8's db.f_2).
package db

typealias f_2<T> = kotlinx.coroutines.flow.Flow<T>
