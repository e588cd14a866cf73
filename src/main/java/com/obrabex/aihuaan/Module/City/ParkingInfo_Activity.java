package com.obrabex.aihuaan.Module.City;

//停车详情
public class ParkingInfo_Activity  {
}
