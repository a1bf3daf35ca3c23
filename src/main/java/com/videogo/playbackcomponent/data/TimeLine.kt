package com.videogo.playbackcomponent.data

/**
 * Plain mutable holder whose defaults describe an unscrolled cloud timeline at scale 1.0.
 */
class TimeLine{
    var currentDayTime:Long =0   //当天时间
    var currentVideoTime :Long=0  //视频时间
    var  dy:Double=0.0  //偏移距离
    var  scrollStatus:Long=0  //滚动状态
    var  scale:Double=1.0 //时间轴的 比例
    var  playType="cloud"  //录像类型

}
