/* Stands for retrofit2.Converter (R8 name bd.n_2). */
package bd

typealias n_2<F, T> = retrofit2.Converter<F, T>
