# guangquan: one action of 6 frames (format: ArcticAction)
# regions: 1, each 64x64; HomeScreen button ring, loops, from (0,0)
action 100
frame 0 16 16 32 32 16 16
frame 0 13 13 38 38 13 13
frame 0 10 10 44 44 10 10
frame 0 6 6 52 52 6 6
frame 0 3 3 58 58 3 3
frame 0 0 0 64 64 0 0
