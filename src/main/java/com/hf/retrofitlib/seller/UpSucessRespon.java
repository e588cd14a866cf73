package com.hf.retrofitlib.seller;

/**
 * Payload of goodsEdit and becomeSeller; callers read only the envelope.
 */
public class UpSucessRespon {
}
