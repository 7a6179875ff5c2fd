/*
 * Package-private empty type used as the element of ResultDto's configs list.
 */
package ir.normeno.dto.base;

class ResConfigDto {


}
