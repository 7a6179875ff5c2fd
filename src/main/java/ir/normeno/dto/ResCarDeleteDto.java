package ir.normeno.dto;

import ir.normeno.dto.base.ResultDto;

/**
 * Answer of car/delete; only the envelope is read.
 */
public class ResCarDeleteDto extends ResultDto {
}
