# lujing: one action of 5 frames (format: ArcticAction)
# regions: 1, each 64x32; HomeScreen footstep at the tapped point, plays once
action 80
frame 0 24 12 16 8 -8 -4
frame 0 18 9 28 14 -14 -7
frame 0 12 6 40 20 -20 -10
frame 0 6 3 52 26 -26 -13
frame 0 0 0 64 32 -32 -16
